package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT42
  extends Persistent {
} //end of VT42 class
