/*
 * Turns the filter fields of an HTTP request into three query condition fragments, one each for
 * the Top, Middle and Bottom levels (aliases myTop, myMiddle, myBottom), and returns a map of the
 * values it accepted. setFilter must run first. It stores the fragments and two relevance flags in
 * fields. getPersonString, getSampleString and getAliquotString then combine these into join and
 * where text for a query rooted at the Top, Middle or Bottom level. Each fragment is a chain of
 * parenthesised conditions joined by " and ", or null when no filter for that level was given.
 */
package renranix.com;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public final class FilterObject  {
  /**
   * A level's fragment stays null when setFilter added nothing for it, and the getters test for
   * null rather than for empty text.
   */
  private String topString = null;
  private String middleString = null;
  private String bottomString = null;
  /**
   * These flags decide whether the Top view joins Middle and whether Middle joins Bottom; both
   * start true, so a getter called before setFilter joins every level with no conditions.
   */
  private boolean relevantTop = true;
  private boolean relevantMiddle = true;

  public FilterObject() {
  }

  /**
   * Rebuilds all three fragments and both flags on every call, overwriting the previous filter.
   * Each filter that is present puts its value into the returned map under its request name and
   * appends one condition plus " and " to the current level's buffer. The last filter of each
   * level instead removes that trailing " and " when it adds nothing.
   */
  public HashMap setFilter(HttpServletRequest request) {
    HashMap params = new HashMap();
    StringBuffer clause = new StringBuffer();
    String owgroup, owuser, persstring, samstring, aliqstring, relevpers, relevsampl, ayear, byear;
    String[] selectedIds;
    int length;
    Boolean relevant;

    // new Boolean(String) is true only for "true" in any letter case, so a missing or different
    // value clears the flag and keeps it out of the map.
    relevpers = request.getParameter("relevpers");
    relevant = new Boolean(relevpers);
    relevantTop = relevant.booleanValue();
    if (relevantTop)
      params.put("relevpers", relevant);
    relevsampl = request.getParameter("relevsampl");
    relevant = new Boolean(relevsampl);
    relevantMiddle = relevant.booleanValue();
    if (relevantMiddle)
      params.put("relevsampl", relevant);
    owgroup = request.getParameter("ow_group");
    // Owner filters are skipped only when empty, while the name patterns below are also skipped
    // when they are only whitespace.
    if (owgroup != null && !owgroup.equals("")) {
      params.put("ow_group", owgroup);
      clause.append(" (myTop.ownerGroup = '");
      clause.append(escape(owgroup)).append("') and ");
    }
    owuser = request.getParameter("ow_user");
    if (owuser != null && !owuser.equals("")) {
      params.put("ow_user", owuser);
      clause.append(" (myTop.owner = '");
      clause.append(escape(owuser)).append("') and ");
    }
    persstring = request.getParameter("persstring");
    if (persstring != null && !persstring.trim().equals("")) {
      params.put("persstring", persstring);
      clause.append("(myTop.visibleName like '");
      clause.append(escape(persstring));
      // A pattern with no % or _ of its own becomes a prefix match: "Sm" gives "(myTop.visibleName
      // like 'Sm%')", while "S_m" is used exactly as given.
      if (persstring.indexOf('%') < 0 && persstring.indexOf('_') < 0)
        clause.append('%');
      clause.append("') and ");
    }
    // The year bounds go in as Date values bound to the named parameters :l1dt01a and :l1dt01b
    // rather than as inline text; a year that is missing, not a number or outside 1901 to 2099
    // adds no condition.
    ayear = request.getParameter("l1dt01a");
    Date myDate = getLowDate(ayear);
    if (myDate != null) {
      params.put("l1dt01a", myDate);
      clause.append("myTop.dt01 >= :l1dt01a");
      clause.append(" and ");
    }
    byear = request.getParameter("l1dt01b");
    myDate = getHighDate(byear);
    if (myDate != null) {
      params.put("l1dt01b", myDate);
      clause.append("myTop.dt01 <= :l1dt01b");
      clause.append(" and ");
    }
    // Each multi-valued list adds one map key per selected value (see addValues) and one OR group
    // over its column (see addConjunct).
    selectedIds = request.getParameterValues("l1vt05");
    addValues("l1vt05", selectedIds, params);
    if (addConjunct("myTop.vt05", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l1vt15");
    addValues("l1vt15", selectedIds, params);
    if (addConjunct("myTop.vt15", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l1vt06");
    addValues("l1vt06", selectedIds, params);
    if (addConjunct("myTop.vt06", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l1vt08");
    addValues("l1vt08", selectedIds, params);
    // drop the trailing " and " when the last filter adds nothing
    length = clause.length();
    // Example: with only ow_group "lab" and no l1vt08 values, the buffer holds " (myTop.ownerGroup
    // = 'lab') and ", and deleting its last five characters leaves " (myTop.ownerGroup = 'lab')".
    // When l1vt08 does add a group, the earlier " and " stays as its joiner.
    if (!addConjunct("myTop.vt08", selectedIds, clause) && length > 0)
      clause.delete(length - 5, length);
    topString = (clause.length() > 0) ? clause.toString() : null;
    // A fresh buffer per level keeps the three fragments independent of each other.
    clause = new StringBuffer();

    // **********************(*myMiddle*)**************************
    samstring = request.getParameter("samstring");
    if (samstring != null && !samstring.trim().equals("")) {
      params.put("samstring", samstring);
      clause.append("(myMiddle.visibleName like '");
      clause.append(escape(samstring));
      if (samstring.indexOf('%') < 0 && samstring.indexOf('_') < 0)
        clause.append('%');
      clause.append("') and ");
    }
    // Sample type values filter the ivt01 column, not a column named like the parameter.
    selectedIds = request.getParameterValues("samtype");
    addValues("samtype", selectedIds, params);
    if (addConjunct("myMiddle.ivt01", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l2vt12");
    addValues("l2vt12", selectedIds, params);
    if (addConjunct("myMiddle.vt12", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l2vt13");
    addValues("l2vt13", selectedIds, params);
    if (addConjunct("myMiddle.vt13", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l2vt14");
    addValues("l2vt14", selectedIds, params);
    if (addConjunct("myMiddle.vt14", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l2vt11");
    addValues("l2vt11", selectedIds, params);
    length = clause.length();
    if (!addConjunct("myMiddle.vt11", selectedIds, clause) && length > 0)
      clause.delete(length - 5, length);
    middleString = (clause.length() > 0) ? clause.toString() : null;
    clause = new StringBuffer();

    // ***********************(*myBottom*)****************************
    aliqstring = request.getParameter("aliqstring");
    if (aliqstring != null && !aliqstring.trim().equals("")) {
      params.put("aliqstring", aliqstring);
      clause.append("(myBottom.visibleName like '");
      clause.append(escape(aliqstring));
      if (aliqstring.indexOf('%') < 0 && aliqstring.indexOf('_') < 0)
        clause.append('%');
      clause.append("') and ");
    }
    selectedIds = request.getParameterValues("l3vt03");
    addValues("l3vt03", selectedIds, params);
    if (addConjunct("myBottom.vt03", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l3vt07");
    addValues("l3vt07", selectedIds, params);
    if (addConjunct("myBottom.vt07", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l3vt02");
    addValues("l3vt02", selectedIds, params);
    if (addConjunct("myBottom.vt02", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l3vt13");
    addValues("l3vt13", selectedIds, params);
    if (addConjunct("myBottom.vt13", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l3vt14");
    addValues("l3vt14", selectedIds, params);
    if (addConjunct("myBottom.vt14", selectedIds, clause))
      clause.append(" and ");
    selectedIds = request.getParameterValues("l3vt11");
    addValues("l3vt11", selectedIds, params);
    length = clause.length();
    if (!addConjunct("myBottom.vt11", selectedIds, clause) && length > 0)
      clause.delete(length - 5, length);
    bottomString = (clause.length() > 0) ? clause.toString() : null;
    return params;
  }
  
  /**
   * Builds text for a query rooted at Top. It refers to myTop without declaring it, so it has to
   * follow text that does. Middle is joined only when relevantTop is set, and Bottom only when
   * both flags are. Middle and bottom conditions are applied only together with their join, so
   * with relevantTop false the result is just " where " plus the top fragment, or empty.
   */
  public String getPersonString() {
    StringBuffer clause = new StringBuffer();
    boolean empty = false;
    if (relevantTop) {
      clause.append(", Middle as myMiddle");
      if (relevantMiddle)
        clause.append(", Bottom as myBottom");
    }
    if (topString != null)
      clause.append(" where ").append(topString);
    else
      empty = true;
    if (relevantTop) {
      // empty means no where has been written yet, so the first join condition has to open it.
      clause.append(empty ? " where " : " and ").
          append("myMiddle.parent=myTop.id");
      if (middleString != null)
        clause.append(" and ").append(middleString);
      if (relevantMiddle) {
        clause.append(" and ").append("myBottom.parent=myMiddle.id");
        if (bottomString != null)
          clause.append(" and ").append(bottomString);
      }
    }
    return clause.toString();
  }

  /**
   * Builds text for a query rooted at Middle and ignores relevantTop. Top is joined only when a
   * top fragment exists, and Bottom only when relevantMiddle is set. Example: no top fragment, a
   * middle fragment M and relevantMiddle false give " where M".
   */
  public String getSampleString() {
    StringBuffer clause = new StringBuffer();
    boolean empty = false;
    if (relevantMiddle)
      clause.append(", Bottom as myBottom");
    if (topString != null) {
      clause.append(", Top as myTop where myMiddle.parent=myTop.id and ").
          append(topString);
      if (middleString != null)
        clause.append(" and ").append(middleString);
    }
    else if (middleString != null)
      clause.append(" where ").append(middleString);
    else
      empty = true;
    if (relevantMiddle) {
      clause.append(empty ? " where " : " and ").
          append("myBottom.parent=myMiddle.id");
      if (bottomString != null)
        clause.append(" and ").append(bottomString);
    }
    return clause.toString();
  }

  /**
   * Builds text for a query rooted at Bottom and uses neither relevance flag. Middle is joined
   * whenever a top or middle fragment exists, and Top only with a top fragment. With just a bottom
   * fragment B the result is " where B", and with no fragments it is empty.
   */
  public String getAliquotString() {
    StringBuffer clause = new StringBuffer();
    if (middleString != null || topString != null)
      clause.append(", Middle as myMiddle");
    if (topString != null) {
      clause.
          append(
              ", Top as myTop where myBottom.parent=myMiddle.id and myMiddle.parent=myTop.id and ").
          append(topString);
      if (middleString != null)
        clause.append(" and ").append(middleString);
      if (bottomString != null)
        clause.append(" and ").append(bottomString);
    }
    else if (middleString != null) {
      clause.
          append(" where myBottom.parent=myMiddle.id and ").append(
          middleString);
      if (bottomString != null)
        clause.append(" and ").append(bottomString);
    }
    else if (bottomString != null)
      clause.append(" where ").append(bottomString);
    return clause.toString();
  }

  /**
   * Records each selected value as a map key made of the field name followed by the value, mapped
   * to null: "l1vt05" with values "3" and "7" adds the keys "l1vt053" and "l1vt057". A null or
   * empty array adds nothing and returns false.
   */
  private boolean addValues(String fieldName, String[] values, HashMap params) {
    if (values == null || values.length == 0)
      return false;
    for (int i = 0; i < values.length; i++) {
      params.put(fieldName + values[i],null);
    }
    return true;
  }

  /**
   * Appends an OR group of equality tests on one column: prefix "myTop.vt05" with values "3" and
   * "7" gives "(myTop.vt05='3' or myTop.vt05='7')". Each value's closing quote comes from the
   * following " or " or from the final "')". The return value tells the caller whether to add the
   * " and " joiner.
   */
  private boolean addConjunct(String prefix, String[] values,
                              StringBuffer toAppend) {
    if (values == null || values.length == 0)
      return false;
    toAppend.append("(");
    for (int i = 0; i < values.length; i++) {
      if (i > 0)
        toAppend.append("' or ");
      toAppend.append(prefix).append("='").append(escape(values[i]));
    }
    toAppend.append("')");
    return true;
  }

  // doubles single quotes so a value stays inside its quoted literal
  private static String escape(String value) {
    // Example: it's becomes it''s; null is returned as null.
    return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * Gives midnight at the start of 1 January of the given year in the default time zone. A null or
   * non-numeric string throws inside the try and yields null, and so does a year outside 1901 to
   * 2099.
   */
  private Date getLowDate(String year) {
    Date myDate = null;
    try {
      int yy = Integer.parseInt(year);
      if (yy > 1900 && yy < 2100) {
        Calendar myCal = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. Milliseconds need their own call
        // because this set leaves the current time's milliseconds in place.
        myCal.set(yy, 0, 1, 0, 0, 0);
        myCal.set(Calendar.MILLISECOND, 0);
        myDate =  myCal.getTime();
      }
    } catch (Exception e) {}
    return myDate;
  }

  /**
   * Gives the last millisecond of 31 December, so the <= bound covers the whole year; it returns
   * null in the same cases as getLowDate.
   */
  private Date getHighDate(String year) {
    Date myDate = null;
    try {
      int yy = Integer.parseInt(year);
      if (yy > 1900 && yy < 2100) {
        Calendar myCal = Calendar.getInstance();
        myCal.set(yy, 11, 31, 23, 59, 59);
        myCal.set(Calendar.MILLISECOND, 999);
        myDate =  myCal.getTime();
      }
    } catch (Exception e) {}
    return myDate;
  }
  
}
