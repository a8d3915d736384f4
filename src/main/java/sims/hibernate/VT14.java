package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT14
  extends Persistent {
} //end of VT14 class
