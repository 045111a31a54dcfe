package smart.resortuno.update;

/**
 * Holder of the hidden strings' key. No decoder is written: getDefault gives no instance, so
 * UpdateStr.getStr answers "" for every hidden string.
 */
public abstract class UpdateEnc {

    public static UpdateEnc getDefault(String firstParam, String secondParam, byte[] iv) {
        return null;
    }

    public abstract String updateOrNull(String str);

    public abstract String unupdatOrNull(String str);
}
