/*
 * Keeps the naming and display settings of one field as plain properties with no checks of their
 * own; each getter and setter only reads or writes its field.
 */
package sims.hibernate;

/**
 * Description of one configurable field of a level: its names, its column in the table view and
 * whether it may be sorted, edited and shown in reports.
 */
public abstract class MetaData extends Persistent
{
    private String shortName;
    private String longName;
    private String uploadName;
    /**
     * viewColumnNumber is an Integer and may be null, while the three flags are primitives that
     * start false on a new object.
     */
    private Integer viewColumnNumber;
    private boolean sortable;
    private boolean editable;
    private boolean showInReports;

    /**
     * Only the Persistent constructor runs here, so every property starts as null or false until a
     * setter or the mapping fills it.
     */
    public MetaData()
    {
        super();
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

    public Integer getViewColumnNumber()
    {
        return viewColumnNumber;
    }

    public boolean isSortable()
    {
        return sortable;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public boolean isShowInReports()
    {
        return showInReports;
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

    public void setViewColumnNumber(Integer val)
    {
        viewColumnNumber = val;
    }

    public void setSortable(boolean val)
    {
        sortable = val;
    }

    public void setEditable(boolean val)
    {
        editable = val;
    }

    public void setShowInReports(boolean val)
    {
        showInReports = val;
    }
}
