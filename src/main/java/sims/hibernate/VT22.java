package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT22
  extends Persistent {
} //end of VT22 class
