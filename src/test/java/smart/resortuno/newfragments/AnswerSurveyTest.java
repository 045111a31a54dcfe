/*
 * Walks the survey flow through the real screens. It opens the spa module, taps an item and then
 * its survey button, and waits until ManagerInterno reports the survey screen with its view built.
 * It finds a question by its text and treats the third child of that question's parent as the row
 * of stars. Results are read through FuncionesUserSync.getAnswersSurveysServiceById, which is
 * expected to give null while nothing has been sent.
 */
package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.EnterParkTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Answer the survey of an item, as a hotel guest does: the spa from the side menu, the massage,
 * its survey button, four stars on the question, send (not before a star is chosen); the answer
 * comes back with the guest's data.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerSurveyTest extends InParkTest {

	@Test
	public void fourStarsForTheMassageAreSentAndKept() throws Exception {
		MenuManager menu = enter(102);
		open(menu, ManagerInterno.SPAS);
		EnterParkTest.click(EnterParkTest.waitForText(menu, "Relaxing massage"));
		// The button label is fetched by its key rather than written out, so the search follows
		// the app's own text.
		String survey = Funciones_Utilidades.Obtener_String_Key(menu, "SURVEY");
		assertTrue(click(EnterParkTest.waitForText(menu, survey), survey));
		// Both conditions are awaited because the next lookup searches the fragment's view, which
		// must not be null.
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.SURVEYS_SERVICE && ManagerInterno.getViewNoRefresh().getView() != null));
		View question = EnterParkTest.waitForView(ManagerInterno.getViewNoRefresh().getView(), v -> v instanceof TextView && "Rate your room".contentEquals(((TextView) v).getText()));
		// The stars are taken by position, as child 2 of the question's parent; its five children
		// are the selectable stars.
		ViewGroup stars = (ViewGroup) ((ViewGroup) question.getParent()).getChildAt(2);
		assertEquals(5, stars.getChildCount());
		String send = Funciones_Utilidades.Obtener_String_Key(menu, "SEND");
		assertTrue(click(ManagerInterno.getViewNoRefresh().getView(), send));
		// The one-second idle gives a send time to happen, so the null check below really shows
		// that nothing went out.
		idle(1000);
		assertEquals("unanswered, nothing is sent", null, FuncionesUserSync.getAnswersSurveysServiceById(menu, null, "3", "2001", 2));
		// Child 3 is the fourth star, which is why the stored response is expected to read "4".
		stars.getChildAt(3).performClick();
		assertTrue(click(ManagerInterno.getViewNoRefresh().getView(), send));
		// Polls until the answer is stored, since sending finishes later than the click returns.
		assertTrue(idleUntil(() -> FuncionesUserSync.getAnswersSurveysServiceById(menu, null, "3", "2001", 2) != null));
		// get(0) is the first stored answer. Its response is turned into text so it compares with
		// "4" whatever its type.
		assertEquals("4", String.valueOf(FuncionesUserSync.getAnswersSurveysServiceById(menu, null, "3", "2001", 2).get(0).getResponse()));
	}

	/** The spa circuit's survey also asks a question the screen has no row for: the stars are sent. */
	@Test
	public void theStarsAreSentWhenTheSurveyAlsoHasAQuestionWithoutARow() throws Exception {
		MenuManager menu = enter(102);
		open(menu, ManagerInterno.SPAS);
		EnterParkTest.click(EnterParkTest.waitForText(menu, "Private spa circuit"));
		String survey = Funciones_Utilidades.Obtener_String_Key(menu, "SURVEY");
		assertTrue(click(EnterParkTest.waitForText(menu, survey), survey));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.SURVEYS_SERVICE && ManagerInterno.getViewNoRefresh().getView() != null));
		// The same layout holds here: child 2 of the question's parent is the star row, and its
		// fourth star is clicked next.
		View question = EnterParkTest.waitForView(ManagerInterno.getViewNoRefresh().getView(), v -> v instanceof TextView && "Rate the circuit".contentEquals(((TextView) v).getText()));
		((ViewGroup) ((ViewGroup) question.getParent()).getChildAt(2)).getChildAt(3).performClick();
		assertTrue(click(ManagerInterno.getViewNoRefresh().getView(), Funciones_Utilidades.Obtener_String_Key(menu, "SEND")));
		// Only a non-null result is required here; the stored value itself is not checked.
		assertTrue("sent", idleUntil(() -> FuncionesUserSync.getAnswersSurveysServiceById(menu, null, "3", "2002", 3) != null));
	}
}
