package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT44
  extends Persistent {
} //end of VT44 class
