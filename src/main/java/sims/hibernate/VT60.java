package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT60
  extends Persistent {
} //end of VT60 class
