/*
 * Copies one MetaData column description into a mutable holder tagged with a level. From the
 * column's visibleName it then derives a base type via VocabulName, a Class for table or
 * identificy columns, and the name of a matching setter. The column positions (view, actual, value
 * row and temp) are plain fields that callers set after construction. The source MetaData is only
 * read.
 */
package sims.hibernate;

/*
 * This class just a re-package metadata
 */

public final class TempMetaData
{

    /**
     * Joined with the upper-cased visibleName to form a class name, e.g. "dvt01" gives
     * sims.hibernate.DVT01.
     */
    private static String packagePrefix="sims.hibernate.";
    private String visibleName;
    private String shortName;
    private String longName;
    private String uploadName;
    private String setMethodName;
    private int viewColumnNumber;
    private boolean sortable;
    private int valueRowNumber;
    private byte actualColumnNumber;
    private boolean canShowInReport;
    /**
     * No member of this class assigns it, so isRequired reports false for every instance.
     */
    private boolean required=false;
    private int level;
    private Class baseClass;
    private int baseType;

    private int tempColumnNumber;
    

    public boolean isRequired()
    {
        return required;
    }

    public int getTempColumnNumber()
    {
        return tempColumnNumber;
    }

    public void setTempColumnNumber(int val)
    {
        tempColumnNumber=val;
    }

    /**
     * valueRowNumber and tempColumnNumber are not set here and keep Java's default of 0.
     */
    public TempMetaData(int level,MetaData metadata)
    {
        this.visibleName=metadata.getVisibleName();
        shortName=metadata.getShortName();
        longName=metadata.getLongName();  
        uploadName=metadata.getUploadName();
        
        // A null or empty upload name falls back to the long name, e.g. "" with longName "Weight"
        // gives "Weight".
        if (uploadName==null||uploadName.equals(""))
        {
            uploadName=longName;
        }
        
        viewColumnNumber=metadata.getViewColumnNumber();
        sortable=metadata.isSortable();
        actualColumnNumber=0;
        canShowInReport=metadata.isShowInReports();
        // 0-top,1-middle,2-bottom
        this.level=level;
           
        baseType=VocabulName.getNameType(visibleName);
        // Only table and identificy columns get a class. If that class is missing, baseType
        // becomes BAD_TYPE, baseClass stays null, and both isTable and isIdentificy then return
        // false.
        if(baseType==TypeName.TABLE||baseType==TypeName.IDENTIFICY)
        {
            try
            {
                baseClass=Class.forName(packagePrefix+visibleName.toUpperCase());
            }
            catch(ClassNotFoundException ex)
            {
                baseType=TypeName.BAD_TYPE;
            }
        }
        
        // E.g. visibleName "sample" gives "setSample". An empty visibleName would make charAt(0)
        // throw StringIndexOutOfBoundsException.
        setMethodName="set"+Character.toUpperCase(visibleName.charAt(0))+visibleName.substring(1);
    }

    public String getSetMethodName()
    {
        return setMethodName;
    }

    public Class getBaseClass()
    {
        return baseClass;
    }

    public int getBaseType()
    {
        return baseType;
    }

    public int getLevel()
    {
        return level;
    }


    public boolean isTable()
    {
        if (baseType==TypeName.TABLE)
        {
            return true;
        }
        return false;
    }

    public boolean isIdentificy()
    {
        if (baseType==TypeName.IDENTIFICY)
        {
            return true;
        }
        return false;
    }

    public boolean isTopLevel()
    {
        if (level==0)
        {
            return true;
        }

        return false;
    }

    public boolean isMiddleLevel()
    {
        if (level==1)
        {
            return true;
        }

        return false;
    }

    public boolean isBottomLevel()
    {
        if (level==2)
        {
            return true;
        }

        return false;
    }



    public String getVisibleName()
    {
        return visibleName;
    }

    public String getShortName()
    {
        return shortName;
    }

    public String getLongName()
    {
        return longName;
    }

    public String getUploadName()
    {
        return uploadName;
    }

    public int getViewColumnNumber()
    {
        return viewColumnNumber;
    }

    public byte getActualColumnNumber()
    {
        return actualColumnNumber;
    }

    public int getValueRowNumber()
    {
        return valueRowNumber;
    }

    /**
     * Returns the same field as isSortable.
     */
    public boolean getSortable()
    {
        return sortable;
    }

    /**
     * Copied from MetaData.isShowInReports at construction; no setter changes it.
     */
    public boolean canShowInReport()
    {
        return canShowInReport;
    }

    public boolean isSortable()
    {
        return sortable;
    }

 
    public void setShortName(String val)
    {
        shortName = val;
    }

    public void setLongName(String val)
    {
        longName = val;
    }
   
    public void setUploadName(String val)
    {
        uploadName = val;
    }

    public void setViewColumnNumber(int val)
    {
        viewColumnNumber = val;
    }

    public void setActualColumnNumber(byte val)
    {
        actualColumnNumber = val;
    }

    public void setValueRowNumber(int val)
    {
        valueRowNumber =val;
    }

    public void setSortable(boolean val)
    {
        sortable = val;
    }
}
