package smart.resortuno.respoke

/// METAS Y VALORES DE LOS MENSAJES DE [CHAT]
const val metaConfirm = "received"
