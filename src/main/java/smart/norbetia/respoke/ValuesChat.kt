package smart.norbetia.respoke

/// METAS Y VALORES DE LOS MENSAJES DE [CHAT]
const val metaConfirm = "received"
