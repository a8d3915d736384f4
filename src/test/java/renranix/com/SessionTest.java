/*
 * Checks login, granted rights, the Person id check, date conversion and group membership deletion
 * through UserHttpSess and the model classes. The webapp is started once for the class, so records
 * saved by one test stay for the others. JUnit fixes no order among them, and each test uses its
 * own record names.
 */
package renranix.com;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sims.hibernate.MyUtil;
import sims.hibernate.Top;
import sims.hibernate.UserGroup;
import sims.hibernate.UserGroupMembership;
import sims.hibernate.UserGroupRights;

public class SessionTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestWebapp.start();
    }

    @AfterClass
    public static void stop()
    {
        TestWebapp.stop();
    }

    private static Top saveTop(UserHttpSess owner, String name)
    {
        Top top = TestWebapp.newTop(owner, name);
        owner.saveObject(top);
        return top;
    }

    @Test
    public void loginChecksThePasswordAndAppliesSettingsAndMetadata()
    {
        // A wrong password and an unknown login are both refused with false, not an exception.
        assertFalse(new UserHttpSess().login("admin", "wrong"));
        assertFalse(new UserHttpSess().login("nobody", "admin"));
        UserHttpSess admin = TestWebapp.login("admin", "admin");
        assertEquals(3000, admin.getUser().getAdminRights().intValue());
        assertEquals(100, admin.getUser().getViewLimit());
        // Without saved settings, the Person columns start with the ID, and the Sample field ivt01
        // is uploaded as Type.
        assertEquals("visibleName", admin.getMetadataManager().getPersonKeyArray()[0]);
        assertEquals("Type", admin.getMetadataManager().getSampleMetaData("ivt01").getUploadName());
        assertNotNull(TestWebapp.login("guest", "guest").getUser());
    }

    @Test
    public void grantedRightsComeFromOwnerUserRightsAndGroupRights()
    {
        UserHttpSess admin = TestWebapp.login("admin", "admin");
        UserHttpSess guest = TestWebapp.login("guest", "guest");
        Top adminsTop = saveTop(admin, "R1");
        Top guestsTop = saveTop(guest, "R2");
        assertEquals(3000, admin.getGrantedRights(adminsTop));
        // the seed data grants guest 1000 from admin, and nothing from guest to admin
        assertEquals(1000, guest.getGrantedRights(adminsTop));
        assertEquals(0, admin.getGrantedRights(guestsTop));

        // A group grant from admin's default group to guest's raises guest's result on admin's
        // record from the user grant's 1000 to 2000.
        UserGroupRights groupRights = new UserGroupRights();
        groupRights.setGrantedBy(admin.getUser().getDefaultUserGroup());
        groupRights.setGrantedTo(guest.getUser().getDefaultUserGroup());
        groupRights.setAccessRights(new Integer(2000));
        admin.saveObject(groupRights);
        assertEquals(2000, guest.getGrantedRights(adminsTop));
    }

    @Test
    public void checkPersonIdTellsEmptyTakenAndFreeIds()
    {
        UserHttpSess admin = TestWebapp.login("admin", "admin");
        saveTop(admin, "P-taken");
        // The expected codes are 1 for an empty id, 3 for a taken one and 0 for a free one.
        // checkObjectByName gives null for a free name.
        assertEquals(1, admin.checkPersonId(""));
        assertEquals(3, admin.checkPersonId("P-taken"));
        assertEquals(0, admin.checkPersonId("P-free"));
        assertNotNull(admin.checkObjectByName(Top.class, "P-taken"));
        assertNull(admin.checkObjectByName(Top.class, "P-free"));
    }

    @Test
    public void exportedDateIsReadBackAndBadDatesAreRefused()
    {
        Date date = Util.getDateTimeValue("2021-03-04", 2);
        assertEquals("2021-03-04", MyUtil.getDateStringForExport(date, 2));
        // Format 2 reads back what the export writes, giving an equal Date.
        assertEquals(date, Util.getDateTimeValue(MyUtil.getDateStringForExport(date, 2), 2));
        assertFalse(Util.checkDateTimeValue("2021-13-40", 2));
        // A null date shows as &nbsp; on a page but as an empty export cell.
        assertEquals("&nbsp;", MyUtil.getDateString(null, 2));
        assertEquals("", MyUtil.getDateStringForExport(null, 2));
    }

    @Test
    public void defaultGroupMembershipCannotBeDeleted()
    {
        UserHttpSess guest = TestWebapp.login("guest", "guest");
        UserGroupMembership membership = new UserGroupMembership();
        membership.setTheUser(guest.getUser());
        membership.setBelongsTo(guest.getUser().getDefaultUserGroup());
        // Membership in the user's own default group cannot be deleted. In group 1 it can, and the
        // last assertion takes group 1 not to be guest's default.
        assertFalse(membership.canDeleteMembership());
        membership.setBelongsTo((UserGroup) guest.getObjectById(UserGroup.class, "1"));
        assertTrue(membership.canDeleteMembership());
    }
}
