package net.milkbowl.vault.economy;

/** Stand-in for Vault's Economy service, which an economy plug-in provides; nothing here calls a member of it. */
public interface Economy {
}
