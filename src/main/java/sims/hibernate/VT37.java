package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT37
  extends Persistent {
} //end of VT37 class
