package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT74
  extends Persistent {
} //end of VT74 class
