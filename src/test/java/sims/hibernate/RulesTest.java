/*
 * Checks rule methods of the user-rights, record and metadata classes, and shows how they behave
 * through worked values. A test web application is started once for the class and stopped after
 * all tests. One admin session is shared: it supplies the MetadataManager, a stored VT12 row and
 * the User. Some tests use only newly built objects and static tables, while others read the
 * running application's data.
 */
package sims.hibernate;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import renranix.com.TestWebapp;
import renranix.com.UserHttpSess;

/**
 * The public rules that no page of its own calls.
 */
public class RulesTest
{
    /**
     * Shared by every test and set in start, which JUnit runs before any test method.
     */
    private static UserHttpSess admin;

    @BeforeClass
    public static void start() throws Exception
    {
        // The application is started before the login, which then runs against it.
        TestWebapp.start();
        admin = TestWebapp.login("admin", "admin");
    }

    @AfterClass
    public static void stop()
    {
        TestWebapp.stop();
    }

    @Test
    public void userRightsAreCumulativeAndBandedByThreshold()
    {
        User user = new User();
        // 2500 lies between option values, and the selection marks 2000, so rights read as their
        // lower threshold; write and plain admin checks pass, power admin does not.
        user.setAdminRights(new Integer(2500));
        assertTrue(user.isWriteAdministrator());
        assertTrue(user.isAdministrator());
        assertFalse(user.isPowerAdministrator());
        assertTrue(user.getAdminRightSelection().contains("selected value=\"2000\""));
        assertEquals("limited editing", user.getAdminRightText());
        assertFalse(user.isVocabulary());
        assertEquals("non-accessible", user.getConfigRightText());
        user.setCanCreateTopX(new Integer(256));
        assertFalse(user.canCreateTop());
        user.setExportRights(new Integer(2000));
        assertTrue(user.hasAdvancedExportRights());

        UserRights rights = new UserRights();
        // 2999 still falls in the view-only band, while 5000, above the top option, selects 3000
        // and reads as full access.
        rights.setAccessRights(new Integer(2999));
        assertEquals("view only, data files accessible", rights.getAccessRightText());
        UserGroupRights groupRights = new UserGroupRights();
        groupRights.setAccessRights(new Integer(5000));
        assertEquals("full access", groupRights.getAccessRightText());
        assertTrue(groupRights.getAccessRightSelection().contains("selected value=\"3000\""));
    }

    @Test
    public void compareWithClearsTheFlagsOfDifferingFieldsOnly() throws Exception
    {
        MetadataManager mdm = admin.getMetadataManager();
        VT12 freezer = (VT12) admin.getObjectById(VT12.class, "1");
        Middle first = new Middle();
        first.setSt01("a");
        first.setDt01(new Date(0L));
        Middle second = new Middle();
        second.setSt01("b");
        second.setDt01(new Date(0L));
        second.setVt12(freezer);
        // Every flag starts true, so only the entries compareWith clears reveal a difference.
        boolean[] flags = new boolean[VocabulName.getTotalCount()];
        java.util.Arrays.fill(flags, true);
        // Sized one past the vocabulary count, so slot 12 can hold the id expected for vt12.
        Long[] vtIds = new Long[VocabulName.getVocabularyCount() + 1];
        vtIds[12] = freezer.getId();
        // st01 differs ("a" against "b"), so its flag is cleared; both dates are epoch zero, and
        // vt12 matches vtIds[12], so those flags stay set.
        first.compareWith(second, mdm, flags, vtIds);
        assertFalse(flags[VocabulName.getStringFirst() + 1]);
        assertTrue(flags[VocabulName.getDateFirst() + 1]);
        assertTrue(flags[VocabulName.getVocabularyFirst() + 12]);
        // With no expected id, vt12 now counts as differing; the flags are not reset between the
        // two calls.
        vtIds[12] = null;
        first.compareWith(second, mdm, flags, vtIds);
        assertFalse(flags[VocabulName.getVocabularyFirst() + 12]);
    }

    @Test
    public void setDefaultValuesFillsOnlyTheConfiguredFields() throws Exception
    {
        Middle middle = new Middle();
        // Only st01 and dt01 receive defaults here, an empty string and epoch zero, while st02
        // stays null.
        middle.setDefaultValues(admin.getMetadataManager());
        assertEquals("", middle.getSt01());
        assertEquals(new Date(0L), middle.getDt01());
        assertNull(middle.getSt02());
    }

    @Test
    public void typeNamesAndVocabularyRowsFollowTheirTables()
    {
        assertEquals("float", TypeName.getVisibleName(new Integer(TypeName.FLOAT)));
        assertEquals("undefined", TypeName.getVisibleName(new Integer(TypeName.BAD_TYPE)));
        assertTrue(TypeName.getTypePrompter(new Integer(6)).contains("selected value=\"6\">datetime"));
        assertEquals("DateTime_", TypeName.getIconName(TypeName.DATETIME));
        // Each name maps to a fixed row (ivt01 gives 12, vt05 gives 25, dt05 gives 50), and dt06,
        // which has no row, gives 0.
        assertEquals(12, VocabulName.getRowNumber("ivt01"));
        assertEquals(25, VocabulName.getRowNumber("vt05"));
        assertEquals(50, VocabulName.getRowNumber("dt05"));
        assertEquals(0, VocabulName.getRowNumber("dt06"));
        assertEquals(TypeName.IDENTIFICY, VocabulName.getNameType("ivt01"));
        assertEquals(TypeName.FLOAT, VocabulName.getNameType("ft04"));
        assertEquals("sims.hibernate.VT07", VocabulName.getClassNameVT(7));
    }

    @Test
    public void classFieldPrompterListsTheFieldsOfTheLevel()
    {
        // For Middle, only st01 to st03 among the string fields are offered, with no float fields
        // and no aliquots, plus visibleName; the named field is marked selected.
        String options = MetadataManager.getClassFieldPrompter(Middle.class, "st02");
        assertTrue(options.contains("<option selected value='st02'>"));
        assertTrue(options.contains("value='st03'"));
        assertFalse(options.contains("value='st04'"));
        assertFalse(options.contains("value='ft01'"));
        assertFalse(options.contains("value='aliquots'"));
        assertTrue(options.contains("value='visibleName'"));
        assertTrue(MetadataManager.getClassFieldPrompter(Top.class, null).contains("value='ft04'"));
    }

    @Test
    public void propertyGettersOfTheAliquotLevelReadTheAliquotFields()
    {
        MetadataManager mdm = admin.getMetadataManager();
        // The aliquot level returns its own labels, sort flag and view column for each field.
        assertEquals("Preparation date", mdm.getPropertyLongName("aliquot", "dt01"));
        assertEquals("Prepared", mdm.getPropertyShortName("aliquot", "dt01"));
        assertTrue(mdm.getPropertySortable("aliquot", "vt03"));
        assertEquals(3, mdm.getPropertyViewColumnNumber("aliquot", "st01"));
    }

    @Test
    public void createAndModifyStringShowsTheModifierOnlyWhenSet()
    {
        Middle middle = new Middle();
        middle.setCreator(admin.getUser());
        assertTrue(middle.getCreateAndModifyString().contains("Created by &nbsp;admin"));
        assertFalse(middle.getCreateAndModifyString().contains("Modified by"));
        // The "Modified by" part appears only after modification info is set.
        middle.setModifInfo(admin.getUser());
        assertTrue(middle.getCreateAndModifyString().contains("Modified by &nbsp;admin"));
    }
}
