package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT43
  extends Persistent {
} //end of VT43 class
