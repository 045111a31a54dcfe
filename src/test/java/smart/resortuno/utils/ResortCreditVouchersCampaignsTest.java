package smart.resortuno.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fasterxml.jackson.databind.node.ObjectNode;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;

/** The park's active campaigns (/v1/campaigns/getactive, through MenuManager), which item they discount, and the guest's vouchers. */
@RunWith(RobolectricTestRunner.class)
public class ResortCreditVouchersCampaignsTest extends GuestBackendTest {

	@Test
	public void anActiveCampaignAppliesToItsItemOnly() throws Exception {
		signIn(1088, "PASS1", "park");
		MenuManager.net = MenuManager.getMe();
		UtilsCampaignVoucher.GetInfoCampaign(ctx);

		assertEquals(1, campaignFor(3, 1201));
		assertEquals(-1, campaignFor(3, 1202));
	}

	@Test
	public void theGuestsActiveVoucherComesWithTheSyncForResortCredit() throws Exception {
		signIn(1088, "PASS1", "park");
		UtilsLoginAndUpdate.respuestaUserSync(ctx, call(ws -> ws.getInfoUser("0", MenuManager.user_info.getdeviceKey())), 1088, 1, false, false);

		// What FragmentResortCredit lists as active vouchers, and how a campaign's value reads.
		ArrayList<Voucher> active = FuncionesUserSync.getVouchersByStatus(0, FuncionesUserSync.getVouchers(MenuManager.user_sync_data, ctx));
		assertEquals("GRILL10", active.get(0).getVoucherCode());
		assertEquals("10€", UtilsCampaignVoucher.DiscountCampaign(ctx, 0, 10, active.get(0).getcurrency(), true));
	}

	/** Two campaigns for one item, 10% and then 15€: an amount is not weighed against a percentage, so the card's text and the id stay with the first. */
	@Test
	public void aCampaignOfAnotherValueTypeDoesNotOutbidTheFirst() throws Exception {
		signIn(1088, "PASS1", "park");
		MenuManager.net = MenuManager.getMe();
		UtilsCampaignVoucher.GetInfoCampaign(ctx);
		ObjectNode campaigns = (ObjectNode) FuncionesUserSync.node_user_sync.path("data").get("campaigns");
		campaigns.set("2", ((ObjectNode) campaigns.get("1").deepCopy()).put("id", 2).put("valueType", 0).put("voucherValue", 15));

		assertEquals("10%", UtilsCampaignVoucher.getTextDiscount(ctx, new ArrayList<>(Arrays.asList(new Class_ItemType_Id(3, 1201))), -1, true, -1, null, -1));
		assertEquals(1, campaignFor(3, 1201));
	}

	private int campaignFor(int itemType, int itemId) {
		ArrayList<Class_ItemType_Id> item = new ArrayList<>(Arrays.asList(new Class_ItemType_Id(itemType, itemId)));
		return UtilsCampaignVoucher.getIdCampaign(ctx, item, -1, true, -1, null, -1);
	}
}
