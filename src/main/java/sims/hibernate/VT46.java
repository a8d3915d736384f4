package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT46
  extends Persistent {
} //end of VT46 class
