package smart.resortuno.checkin.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Class.requestFields;
import smart.resortuno.lib.UtilsLoginAndUpdate;

/** Online check-in of the guest of room 303, who arrives in a few days, step by step (/v1/check-in/get-first-step, save-step). */
@RunWith(RobolectricTestRunner.class)
public class CheckInOnlineTest extends GuestBackendTest {

	@Test
	public void theStepsAreSavedUntilTheCheckInIsDoneAndAMissingFieldIsRefused() throws Exception {
		signIn(102, "303", "wxyz");
		classform form = Function_Checkin.parserInfoFirstStep(ctx, call(ws -> ws.getCheckinFirstStep()));
		assertEquals("Marta", value(form, "name"));
		// The step's send button: the action field and the fields it sends.
		requestFields send = form.getArray_requestFields().get(form.getArray_requestFields().size() - 1);
		assertEquals("action", send.getType());
		assertTrue(send.getArrayRequiredField().contains("nationalIdNumber"));

		JSONObject guest = new JSONObject().put("name", "Marta").put("lastname", "Lopez").put("country", "ES");
		String refused = call(ws -> ws.getCheckinSaveStep(guest));
		assertFalse(UtilsLoginAndUpdate.getSuccess(refused));
		assertEquals("MANDATORY_FIELD|nationalIdNumber", UtilsLoginAndUpdate.getError(refused));

		guest.put("nationalIdNumber", "X1234567");
		form = Function_Checkin.parserInfoFirstStep(ctx, call(ws -> ws.getCheckinSaveStep(guest)));
		assertEquals(2, form.getStepId());
		JSONObject arrival = new JSONObject().put("acceptTerms", 1);
		form = Function_Checkin.parserInfoFirstStep(ctx, call(ws -> ws.getCheckinSaveStep(arrival)));
		assertEquals("signature", form.getType());
		String done = call(ws -> ws.getCheckinSaveStep(new JSONObject()));
		assertEquals("finished", Function_Checkin.getTypeStep(done));
		assertNotNull(Function_Checkin.parserInfoFirstStep(ctx, done).getClass_checkInData().getCheckIn());
	}

	private static String value(classform form, String field) {
		for (requestFields f : form.getArray_requestFields()) {
			if (f.getFieldName().equals(field)) {
				return f.getFieldValue();
			}
		}
		return null;
	}
}
