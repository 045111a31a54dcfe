package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.EventSurvey;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;

/** Answer the survey of an item (FragmentSurveyItem, /v1/survey/responses). */
@RunWith(RobolectricTestRunner.class)
public class AnswerSurveyTest extends GuestBackendTest {

	/** The screen's state as its background load leaves it for survey 2 of item 2001 at the demo hotel. */
	private void openSurvey() throws Exception {
		signIn(102, "101", "1234");
		FragmentSurveyItem.context = MenuManager.getMe();
		FragmentSurveyItem.net = new FragmentSurveyItem();
		EventSurvey survey = Funciones_Utilidades.getSurveyById(ctx, 2);
		FragmentSurveyItem.id_survey = 2;
		FragmentSurveyItem.id_item = 2001;
		FragmentSurveyItem.itemType = 3;
		FragmentSurveyItem.itemIdAssociated = -1;
		FragmentSurveyItem.isSurveyResponsesEnabled = survey.isResponsesEnabled();
		FragmentSurveyItem.arrayEventQuestions = FuncionesUserSync.getEventSurveyQuestions(ctx, survey.getQuestions());
		FragmentSurveyItem.arrayRespuestas = new JSONArray();
	}

	@Test
	public void theAnswerGivenLastIsStoredForTheGuestAndTheSyncMarksTheSurveyAnswered() throws Exception {
		openSurvey();
		int question = FragmentSurveyItem.arrayEventQuestions.get(0).getid();
		FragmentSurveyItem.mete_reemplaza_respuesta(2, question);
		FragmentSurveyItem.mete_reemplaza_respuesta(5, question);
		FragmentSurveyItem.llamadaSurvey();

		assertEquals(true, idleUntil(() -> hasAnswers()));
		JsonNode answer = userSync().path("mySurveysAnswers").elements().next();
		assertEquals(2, answer.path("survey").asInt());
		assertEquals(2001, answer.path("itemId").asInt());
		assertEquals("[{\"question\":" + question + ",\"response\":5}]", answer.path("answers").toString());
		// The screen's own sync after sending brings the answers back under the item and survey.
		assertEquals(true, idleUntil(() -> FuncionesUserSync.getAnswersSurveysServiceById(ctx, null, "3", "2001", 2) != null));
		assertEquals("5", String.valueOf(FuncionesUserSync.getAnswersSurveysServiceById(ctx, null, "3", "2001", 2).get(0).getResponse()));
	}

	@Test
	public void aSurveyWithUnansweredQuestionsIsNotSent() throws Exception {
		openSurvey();
		int sent = userSync().path("mySurveysAnswers").size();
		FragmentSurveyItem.llamadaSurvey();
		idle(1000);
		assertEquals(sent, userSync().path("mySurveysAnswers").size());
	}

	private boolean hasAnswers() {
		try {
			return userSync().path("mySurveysAnswers").size() > 0;
		} catch (Exception e) {
			return false;
		}
	}
}
