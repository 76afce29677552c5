package mods.flammpfeil.slashblade.util;

/**
 * Shared by the whole process; a test that sets Debug must reset it.
 */
public class Config_Suu_q {
	/** Prints the attack area of each strike; off by default. */
	public static boolean Debug = false;
}
