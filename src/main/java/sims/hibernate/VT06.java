package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT06
  extends Persistent {
} //end of VT06 class
