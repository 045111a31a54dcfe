/*
 * Writes a JSON string to a named file under PRECARGA on external storage, but only when storage
 * is mounted and the string is not empty. For the TIPO_COMPLEX_TEMPLATES file name it keeps only
 * data.template and data.strings, wrapped in a new data object. For any other name it writes the
 * parsed tree serialized again.
 */
package smart.resortuno.preload;

import android.content.Context;
import android.os.Environment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.test.Gestion_Imagenes_Precarga;

public class Function_Json_Preload {

    /**
     * File name under PRECARGA used for the establishment list.
     */
    public static String ELASTIC_SEARCH_LIST_ESTABLISHMENT = "complex_hotels_elastic_share.json";

    public static void SaveInfoFile(String json, String file,Context context){
        Logger.debugSR1_Basic("PRECARGAINFO", "SALVA " + file);
        try {

            String ext = Environment.getExternalStorageState();

            if( ext.equals( Environment.MEDIA_MOUNTED)) {
                File root_sd = Environment.getExternalStorageDirectory();

                // A null json throws here and ends in the outer catch, before any file is opened.
                if (json.length() > 0 ){
                    try
                    {
                        File root = new File(root_sd.getAbsolutePath()+"/PRECARGA");
                        root.mkdirs();
                        File gpxfile = new File(root, file);
                        FileOutputStream f = new FileOutputStream(gpxfile);
                        OutputStreamWriter out = new OutputStreamWriter(f);
                        try {

                        ObjectNode data_node = JsonNodeFactory.instance.objectNode();
                        JsonNode rootNode = null;
                        // An unparseable string leaves rootNode null; the write below then throws,
                        // the finally block still closes the writer, and the outer catch ends the
                        // call, leaving the file truncated to empty.
                        if (Utils.checkStr(json)){
                            try{
                                rootNode = new ObjectMapper().readTree(json);
                            }catch (Exception e){}
                        }
                        if(file.equals(Gestion_Imagenes_Precarga.TIPO_COMPLEX_TEMPLATES)){
                            ObjectNode data = JsonNodeFactory.instance.objectNode();
                            // path("data") returns a missing node rather than null, so a missing
                            // template or strings field is stored as JSON null.
                            data.put("template",rootNode.path("data").get("template"));
                            data.put("strings",rootNode.path("data").get("strings"));
                            data_node.put("data",data);
                            out.write(data_node.toString());
                        }else {
                            out.write(rootNode.toString());
                        }
                        out.flush();
                        Logger.debugSR1_Basic("PRECARGAINFO", "SALVA FINISH " + file);
                        } finally {
                            out.close();
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
