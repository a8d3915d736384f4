/*
 * Integer codes for column value types, with parallel lookup tables that turn a code into a
 * display label, an HTML option list or an icon name prefix. The arrays are indexed by code and
 * index 0 is unused. IDENTIFICY maps to an empty label, and BAD_TYPE lies outside both arrays.
 */
package sims.hibernate;

/**
 * This class used to map type name to string.
 */
public final class TypeName
{

    public final static int STRING=1;         //    "string"
    public final static int NUMBER=2;         //    "number"
    public final static int FLOAT=3;          //    "float"
    public final static int TABLE=4;          //    "table"
    public final static int BIGSTRING=5;      //    "bigstring"
    public final static int DATETIME=6;       //    "datetime"
    public final static int BOOLEAN=7;        //    "boolean";
    public final static int TIME=8;           //    "time"
    public final static int FLOAT_ARRAY=9;    //    "array of float"
    public final static int NUMBER_ARRAY=10;   //   "array of number";
    public final static int IDENTIFICY=11;   
    public final static int BAD_TYPE=13;

    /**
     * Twelve entries, indices 0 to 11, so codes 1 to 11 have a slot; e.g. TABLE (4) gives "table".
     */
    private final static String[] myType =
    {"", "string", "number", "float", "table", "bigstring","datetime","boolean","time","array of float","array of number",""};

    /**
     * Same length as myType; the entries for table, boolean and identificy are empty.
     */
    private final static String[] myIcon =
    {"", "Text_", "Integer_", "Float_", "", "Text_","DateTime_","","Time_","Float_", "Integer_",""};

    /**
     * Emits an option tag for each code from 1 to 11 and marks the one equal to typeId as
     * selected; a null or out-of-range typeId selects none. E.g. typeId 3 produces the fragment
     * <option selected value="3">float, and no closing tags are written.
     */
    public static String getTypePrompter(Integer typeId)
    {
        StringBuffer builder = new StringBuffer();
        int typeIndex=typeId==null?0:typeId.intValue();
        for (int i = 1; i < myType.length; i++)
        {
            builder.append("<option ");
            if (i==typeIndex)
            {
                builder.append("selected ");
            }
            builder.append("value=\"").append(i).append("\">").append(myType[i]);
        }

        return builder.toString();
    }

    public static String getVisibleName(Integer typeId)
    {
        //if wrong index visibleName="undefined"
        int typeIndex=typeId==null?0:typeId.intValue();
        // E.g. 13 (BAD_TYPE), 0 or null give "undefined", while 11 (IDENTIFICY) gives "".
        if(typeIndex>0&&typeIndex<myType.length)
        {
            return myType[typeIndex];
        }
        else
        {
            return "undefined";
        }
    }

    /** used to generate icons */
    public static String getIconName(int typeId)
    {
        // Bounds are checked against myType, which has the same length as myIcon; e.g. 6 gives
        // "DateTime_" and 4 gives "".
        if(typeId>0&&typeId<myType.length)
        {
            return myIcon[typeId];
        }
        return "";
    }

}
