/*
 * Groups Item_Shedule entries under an integer schedule type and a display name. The list is
 * stored by reference, so the caller's list and the result of getItem are the same object and
 * edits through either are shared. Nothing here checks the list for null or relates the type code
 * to the name.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class ModuloSheduleAdapter {
        private int 	Tipo_Shedule;
        private String Name_Tipo_Shedule;
        private ArrayList<Item_Shedule> Item;

        public ModuloSheduleAdapter(int Tipo_Shedule, String Name_Tipo_Shedule, ArrayList<Item_Shedule> Item) {
                this.Tipo_Shedule = Tipo_Shedule;
                this.Name_Tipo_Shedule = Name_Tipo_Shedule;
                this.Item = Item;
        }

        public int getTipo_Shedule() {
                return Tipo_Shedule;
        }

        public void setTipo_Shedule(int tipo_Shedule) {
                this.Tipo_Shedule = tipo_Shedule;
        }

        public String getName_Tipo_Shedule() {
                return Name_Tipo_Shedule;
        }

        public void setName_Tipo_Shedule(String name_Tipo_Shedule) {
                this.Name_Tipo_Shedule = name_Tipo_Shedule;
        }

        public ArrayList<Item_Shedule> getItem() {
                return Item;
        }

        public void setItem(ArrayList<Item_Shedule> item) {
                this.Item = item;
        }
}
