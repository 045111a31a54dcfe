package smart.resortuno.interfaces;

import smart.resortuno.lib.Class_Room_Services;

/**
 * Told when a product picker changes: the whole list, one product's detail, or one row's price.
 */
public interface ChangeCustomPicker {
    void onChangeCustomPicker();

    void onChangeCustomPickerDetail(Class_Room_Services class_room_services);

    void onChangeCustomPickerRefresh(int id_tx_refresco_precio, int id_pos_fila);
}
