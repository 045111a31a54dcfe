package smart.resortuno.mobileKey.Fragment;

/*Pantalla de detalles de llaves*/
public class Fragment_Key_Detail{
}
