package sims.hibernate;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatting helpers of the persistent classes: HTML escaping, dates and numbers for the pages
 * and the export.
 */
public final class MyUtil
{
    /**
     * Date patterns by mode: 0 date and time with seconds, 1 date and time, 2 date only.
     */
    private static final String[] datePatterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Longest text shown in a table cell before it is cut.
     */
    private static final int truncateLength = 40;

    public static String getDatePattern(int mode)
    {
        // An out-of-range mode falls back to 0 instead of throwing; mode 5 gives "yyyy-MM-dd
        // HH:mm:ss".
        return datePatterns[(mode >= 0 && mode < datePatterns.length) ? mode : 0];
    }

    /**
     * Replaces <, >, & and " with their entities; null gives "".
     */
    public static String getHTMLString(String inpStr)
    {
        if (inpStr == null)
        {
            return "";
        }
        // Only these four characters change; an apostrophe passes through unchanged. An existing
        // entity is escaped again, so "&lt;" becomes "&amp;lt;".
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < inpStr.length(); i++)
        {
            char c = inpStr.charAt(i);
            switch (c)
            {
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                default: escaped.append(c); break;
            }
        }
        return escaped.toString();
    }

    /**
     * Text for a table cell: cut after truncateLength characters with "..." and escaped.
     */
    public static String truncateHTMLString(String inpStr)
    {
        if (inpStr != null && inpStr.length() > truncateLength)
        {
            // The text is cut before it is escaped, so the limit counts source characters and no
            // entity is split. A 41-character text keeps 40 characters plus "...".
            inpStr = inpStr.substring(0, truncateLength) + "...";
        }
        return getHTMLString(inpStr);
    }

    /**
     * The date part of a date, "" for null.
     */
    public static String truncateDate(Date date)
    {
        return getDateStringForExport(date, 2);
    }

    /**
     * Date and time to the minute, "" for null.
     */
    public static String truncateTime(Date date)
    {
        return getDateStringForExport(date, 1);
    }

    /**
     * Returns 0 for null or non-numeric input instead of throwing.
     */
    public static int getInt(String number)
    {
        try
        {
            // trim lets " 12 " give 12. Null, "12a" and values beyond int range such as
            // "3000000000" all give 0.
            return Integer.parseInt(number.trim());
        }
        catch (Exception ex)
        {
            return 0;
        }
    }

    /**
     * A date for a table cell in the pattern of the mode; a null date gives "&nbsp;".
     */
    public static String getDateString(Date date, int mode)
    {
        return date == null ? "&nbsp;" : getDateStringForExport(date, mode);
    }

    /**
     * A date for the export in the pattern of the mode, which Util.getDateTimeValue reads back;
     * a null date gives "".
     */
    public static String getDateStringForExport(Date date, int mode)
    {
        // A new SimpleDateFormat on every call, because instances are not thread-safe and this
        // method is static.
        return date == null ? "" : new SimpleDateFormat(getDatePattern(mode)).format(date);
    }

    /**
     * Fills valueArray with the st, it, ft, dt and vt fields of a Top (level 0) or Bottom (level 2)
     * record, the way Middle.getValueArray does for its own fields.
     */
    static void fillValueArray(Object record, Class recordClass, int level, byte[] indexArray,
                               String[] valueArray, boolean forExport) throws Exception
    {
        // k starts at the first slot of each group and is pre-incremented, so field i of a group
        // reads slot first + i.
        int k = VocabulName.getStringFirst();
        for (int i = 1; i <= VocabulName.getStringCount(level); i++)
        {
            int z = indexArray[++k];
            if (z > 0)
            {
                // A null string leaves the slot null. Null numbers become "&nbsp;", and a null
                // vocabulary value leaves the slot as super filled it.
                valueArray[z - 1] = (String) getField(record, recordClass, VocabulName.getFieldNameST(i));
            }
        }
        k = VocabulName.getIntegerFirst();
        for (int i = 1; i <= VocabulName.getIntegerCount(level); i++)
        {
            int z = indexArray[++k];
            if (z > 0)
            {
                Object val = getField(record, recordClass, VocabulName.getFieldNameIT(i));
                valueArray[z - 1] = (val != null) ? val.toString() : "&nbsp;";
            }
        }
        k = VocabulName.getFloatFirst();
        for (int i = 1; i <= VocabulName.getFloatCount(level); i++)
        {
            int z = indexArray[++k];
            if (z > 0)
            {
                Object val = getField(record, recordClass, VocabulName.getFieldNameFT(i));
                valueArray[z - 1] = (val != null) ? val.toString() : "&nbsp;";
            }
        }
        k = VocabulName.getDateFirst();
        for (int i = 1; i <= VocabulName.getDateCount(level); i++)
        {
            int z = indexArray[++k];
            if (z > 0)
            {
                Date val = (Date) getField(record, recordClass, VocabulName.getFieldNameDT(i));
                // Dates are always shown as date only, mode 2, whatever their stored time.
                valueArray[z - 1] = forExport ? getDateStringForExport(val, 2) : getDateString(val, 2);
            }
        }
        k = VocabulName.getVocabularyFirst();
        // Unlike the other groups, the vocabulary count does not depend on level, so every level
        // must declare vt01 up to that count.
        for (int i = 1; i <= VocabulName.getVocabularyCount(); i++)
        {
            int z = indexArray[++k];
            if (z > 0)
            {
                Persistent vocabValue = (Persistent) getField(record, recordClass, VocabulName.getFieldNameVT(i));
                if (vocabValue != null)
                {
                    valueArray[z - 1] = vocabValue.getVisibleName();
                }
            }
        }
    }

    private static Object getField(Object record, Class recordClass, String fieldName) throws Exception
    {
        // getDeclaredField searches only recordClass, not its superclasses, and throws
        // NoSuchFieldException for a missing name. setAccessible is needed because the fields are
        // private.
        Field field = recordClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(record);
    }
}
