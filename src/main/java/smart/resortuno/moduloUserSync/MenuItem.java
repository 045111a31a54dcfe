/*
 * Describes one menu entry: whether it is a group, the item and service it links to by id and
 * type, a CMS module id, a position, a label with a tracking label, an image id, and nested
 * options as raw JSON. getMenuItemInterno passes those options and the stored Context to
 * FuncionesUserSync to build child MenuItem objects. Each child can be expanded the same way, so a
 * menu tree is walked one level per call.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

public class MenuItem {
    private boolean group;
    private int  itemId, itemType, serviceId, serviceType, cmsModule, id_position;
    private String label, labelTracking;
    private JsonNode options;
    private int Imagen_ID;
    private Context contexto;

    public MenuItem(Context contexto, int id_position, int cmsModule, boolean group, int itemId, int itemType, String label, String labelTracking, int serviceId, int serviceType, JsonNode options, int imagen_ID) {
        this.cmsModule = cmsModule;
        this.group = group;
        this.itemId = itemId;
        this.itemType = itemType;
        this.label = label;
        this.labelTracking = labelTracking;
        this.serviceId = serviceId;
        this.serviceType = serviceType;
        this.options = options;
        this.contexto = contexto;
        this.id_position = id_position;
        // Assigned without this. because the parameter name imagen_ID differs from the field name
        // only in case.
        Imagen_ID = imagen_ID;
    }

    public String getLabelTracking() {
        return labelTracking;
    }

    public void setLabelTracking(String labelTracking) {
        this.labelTracking = labelTracking;
    }

    public int getImagen_ID() {
        return Imagen_ID;
    }

    public void setImagen_ID(int imagen_ID) {
        Imagen_ID = imagen_ID;
    }

    /**
     * Named getIdPosition and setIdPosition although the field is id_position.
     */
    public int getIdPosition() {
        return id_position;
    }

    public void setIdPosition(int id_position) {
        this.id_position = id_position;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public JsonNode getOptions() {
        return options;
    }

    public void setOptions(JsonNode options) {
        this.options = options;
    }

    /**
     * Unlike the calls in EventSurvey and Itineraries, the JSON comes before the Context here. The
     * children are rebuilt from the options node on every call.
     */
    public ArrayList<MenuItem> getMenuItemInterno() {
        return FuncionesUserSync.getMenusNivelInterno(options, contexto);
    }
}
