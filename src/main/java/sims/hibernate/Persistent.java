/*
 * Common base of the persisted entities: a Long id, a display name, a comment, and who created and
 * last modified the record and when. setCreateInfo and setModifInfo stamp the audit fields with
 * the current time. The getters render these fields as HTML rows or as display strings placed by a
 * caller-supplied column map. The id setter is private, which leaves assigning ids to Hibernate,
 * since it can call private setters.
 */
package sims.hibernate;

import java.util.Date;

public abstract class Persistent
{

    private Long id;
    private String visibleName;
    private User creator;
    private User modifier;
    private Date createDate;
    private Date modifDate;
    private String comment;

    public Persistent()
    {
    }

    public Long getId()
    {
        return id;
    }

    public String getVisibleName()
    {
        return visibleName;
    }

    public User getCreator()
    {
        return creator;
    }

    public User getModifier()
    {
        return modifier;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public Date getModifDate()
    {
        return modifDate;
    }

    public String getComment()
    {
        return comment;
    }

    public String getVisualComment()
    {
        return MyUtil.getHTMLString(comment);
    }
   
    /**
     * indexArray[0..5] give the 1-based output column for visibleName, comment, creator,
     * createDate, modifier and modifDate; zero or a negative value leaves that field out. For
     * example, {2,0,1,0,0,0} with viewSize 3 yields [creator login, visibleName, null]. indexArray
     * needs at least six entries, every positive index must be at most viewSize, and unfilled
     * slots stay null.
     */
    public String[] getValueArray(byte[] indexArray,int viewSize) throws Exception
    {
        String valueArray[]=new String[viewSize];
      
        // indexes in array are logical one's
        if (indexArray[0]>0)
        {
            valueArray[indexArray[0]-1]=visibleName;
        }

        if (indexArray[1]>0)
        {
            valueArray[indexArray[1]-1]=MyUtil.truncateHTMLString(comment);
        }

        if (indexArray[2]>0)
        {
            // creator must be non-null here, unlike modifier below, which falls back to an empty
            // string.
            valueArray[indexArray[2]-1]=creator.getLoginName();
        }

        if (indexArray[3]>0)
        {
            valueArray[indexArray[3]-1]=MyUtil.truncateDate(createDate);
        }

        if (indexArray[4]>0)
        {
           valueArray[indexArray[4]-1]=modifier!=null?modifier.getLoginName():"";
        }

        if (indexArray[5]>0)
        {
           valueArray[indexArray[5]-1]=MyUtil.truncateDate(modifDate);
        }

        return valueArray;
    }

    /**
     * Gives the same result as getValueArray; it exists as a separate entry point for export.
     */
    public String[] getValueArrayForExport(byte[] indexArray,int viewSize) throws Exception
    {
        return getValueArray(indexArray,viewSize);
    }

    private void setId(Long val)
    {
        id = val;
    }

    public void setVisibleName(String val)
    {
        visibleName = val;
    }

    public void setCreator(User user)
    {
        creator = user;
    }

    public void setModifier(User user)
    {
        modifier = user;
    }

    public void setCreateDate(Date date)
    {
        createDate = date;
    }

    public void setModifDate(Date date)
    {
        modifDate = date;
    }

    public void setComment(String val)
    {
        comment = val;
    }

    /**
     * Creator and modifier start out as the same user. The two dates come from separate Date
     * objects, so they can differ slightly.
     */
    public void setCreateInfo(User user)
    {
        createDate = new Date();
        modifDate = new Date();
        creator = user;
        modifier = user;
    }

    public void setModifInfo(User user)
    {
        modifDate = new Date();
        modifier = user;
    }

    /**
     * Emits one HTML row for creation and a second only when a modifier is set; creator must be
     * non-null.
     */
    public String getCreateAndModifyString()
    {
        StringBuffer strBuf = new StringBuffer("<tr><td>&nbsp;</td><td>Created by &nbsp;");
        strBuf.append(creator.getLoginName())
                .append("&nbsp; Create data &nbsp;")
                .append(MyUtil.truncateTime(createDate))
                .append("</td></tr>");
        if (modifier != null)
        {
            strBuf.append("<tr><td>&nbsp;</td><td>Modified by &nbsp;").
                    append(modifier.getLoginName())
                    .append("&nbsp; Modify data &nbsp;")
                    .append(MyUtil.truncateTime(modifDate))
                    .append("</td></tr>");
        }
        return strBuf.toString();

    }

    @Override
    public String toString()
    {
        // E.g. id 5 and name "A" give "5  A" with two spaces; a null id prints as "null".
        return getId() + "  " + getVisibleName();
    }
}
