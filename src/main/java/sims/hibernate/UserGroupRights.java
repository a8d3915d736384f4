/*
 * Records an access level that one UserGroup grants to another, and renders that level as one of
 * four labels or as HTML option elements. The level is mapped to the highest threshold in
 * accessValues that does not exceed it, with null treated as 0.
 */
package sims.hibernate;

public final class UserGroupRights 
  extends Persistent {

  private UserGroup grantedBy;
  private UserGroup grantedTo;
  private Integer   accessRights;

  public UserGroupRights() {
  } //constructor

  public UserGroup getGrantedBy() {
    return grantedBy;
  }
 
  public UserGroup getGrantedTo() {
    return grantedTo;
  }
  
  public Integer getAccessRights() {
    return accessRights;
  }

  public void setGrantedBy(UserGroup val) {
    grantedBy = val;
  }
 
  public void setGrantedTo(UserGroup val) {
    grantedTo = val;
  }
  
  public void setAccessRights(Integer val) {
    accessRights = val;
  }

  /**
   * Entry i labels accessValues[i]. These labels differ from the ones in User and are a separate
   * table.
   */
  private static final String accessVariants[] = {
    "non-accessible",           //0
    "view only, data files non-accessible",  //1000
    "view only, data files accessible",      //2000
    "full access"               //3000
  };
    
  private static final int accessValues[] = {
    0,
    1000,
    2000,
    3000
  };

  public static String getAccessRightSelectionNew() {
    StringBuffer builder=new StringBuffer();
    for(int i=0; i<accessVariants.length; i++) {
      builder.append("<option ");
      builder.append("value=\"").append(accessValues[i]).append("\">").append(accessVariants[i]);
    }
    return builder.toString();
  }

  /**
   * The loop walks up the ascending thresholds and then steps back one. A level of 2000 stops at
   * j=3 and selects index 2, data files accessible; 999 selects index 0.
   */
  public String getAccessRightSelection() {
    StringBuffer builder=new StringBuffer();
    // find which selected
    int v = (accessRights!=null)? accessRights.intValue() : 0;
    int j=1;
    while(j<accessValues.length && v>=accessValues[j]) {
      j++;
    } // which selected
    j--;
    for(int i=0; i<accessVariants.length; i++) {
      builder.append("<option ");
      if(i==j) {
        builder.append("selected ");
      } // if selected
      builder.append("value=\"").append(accessValues[i]).append("\">").append(accessVariants[i]);
    } 
    return builder.toString();
  } // end of getAccessRightSelection

  /**
   * Uses the same lookup but returns only the label; anything from 3000 up reads full access.
   */
  public String getAccessRightText() {
    // find which selected
    int v = (accessRights!=null)? accessRights.intValue() : 0;
    int j=1;
    while(j<accessValues.length && v>=accessValues[j]) {
      j++;
    } // which selected
    j--;
    return accessVariants[j];
  }
  
} //end of UserGroupRights class
