package smart.resortuno.mobileKey.Fragment;

/*Pantalla de listado de llaves*/
public class Fragment_Key_List{
}
