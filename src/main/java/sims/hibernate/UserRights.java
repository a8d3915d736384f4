/*
 * Records an access level that one User grants to another User, and renders it as one of four
 * labels or as HTML option elements with the matching one selected. Null counts as 0. The lookup
 * and label tables repeat those of UserGroupRights but are separate copies.
 */
package sims.hibernate;

public final class UserRights extends Persistent {

  private User    grantedBy;
  private User    grantedTo;
  private Integer accessRights;

  public UserRights() {
  } //constructor

  public User getGrantedBy() {
    return grantedBy;
  }
 
  public User getGrantedTo() {
    return grantedTo;
  }
  
  public Integer getAccessRights() {
    return accessRights;
  }

  public void setGrantedBy(User val) {
    grantedBy = val;
  }
 
  public void setGrantedTo(User val) {
    grantedTo = val;
  }
  
  public void setAccessRights(Integer val) {
    accessRights = val;
  }

  /**
   * Entry i applies from accessValues[i] up to the next threshold; the arrays must stay the same
   * length and ascending.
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

  /**
   * Lists all four levels with none selected.
   */
  public static String getAccessRightSelectionNew() {
    StringBuffer builder=new StringBuffer();
    for(int i=0; i<accessVariants.length; i++) {
      builder.append("<option ");
      builder.append("value=\"").append(accessValues[i]).append("\">").append(accessVariants[i]);
    }
    return builder.toString();
  }

  /**
   * A level of 1500 passes only the 1000 check, stops at j=2 and marks index 1 selected; a
   * negative or null level marks index 0.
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
   * Returns only the label; a level from 2000 to 2999 reads data files accessible.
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
  
} //end of UserRights class
