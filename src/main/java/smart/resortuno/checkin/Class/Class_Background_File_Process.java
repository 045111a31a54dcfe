/*
 * Carries what a background signature-file job needs between steps: the Context and callback
 * interface to report to, the form and its field list, the target path and bytes of the file, and
 * which action and button started it. Most values are fixed at construction; only file_create and
 * position_action have setters, so a step can record that the file now exists or move on to
 * another action.
 */
package smart.resortuno.checkin.Class;

import android.content.Context;
import java.util.ArrayList;
import smart.resortuno.interfaces.NetworkInterface;

/**
 * Work item of the check-in signature upload: the form and its fields, the file written (path and bytes) and the action to run.
 */
public class Class_Background_File_Process {

    private Context context;
    private classform classform_;
    private ArrayList<classFields> arrayListclassFields;
    private NetworkInterface net_fragment;
    private String path_file;
    /**
     * The array reference is stored, not copied, so later changes to the caller's array show
     * through getDocument.
     */
    private byte[] document;
    private boolean file_create;
    private int position_action;
    private int id_button_action;

    public Class_Background_File_Process(Context context, classform classform_, ArrayList<classFields> arrayListclassFields, NetworkInterface net_fragment, String path_file, byte[] document, boolean file_create, int position_action, int id_button_action) {
        this.context = context;
        this.classform_ = classform_;
        this.arrayListclassFields = arrayListclassFields;
        this.net_fragment = net_fragment;
        this.path_file = path_file;
        this.document = document;
        this.file_create = file_create;
        this.position_action = position_action;
        this.id_button_action = id_button_action;
    }

    public ArrayList<classFields> getArrayListclassFields() {
        return arrayListclassFields;
    }

    public classform getClassform_() {
        return classform_;
    }

    public Context getContext() {
        return context;
    }

    public byte[] getDocument() {
        return document;
    }

    public int getId_button_action() {
        return id_button_action;
    }

    public NetworkInterface getNet_fragment() {
        return net_fragment;
    }

    public String getPath_file() {
        return path_file;
    }

    public int getPosition_action() {
        return position_action;
    }

    public boolean isFile_create() {
        return file_create;
    }

    public void setFile_create(boolean file_create) {
        this.file_create = file_create;
    }

    public void setPosition_action(int position_action) {
        this.position_action = position_action;
    }
}
