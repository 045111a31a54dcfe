package smart.resortuno.social;

import androidx.fragment.app.DialogFragment;

/**
 *  Diálogo de inicio de sesion en facebook, sin implementación.
 */
	 public class FacebookLoginDialogFragment extends DialogFragment{

}
