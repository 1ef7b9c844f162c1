/*
 * Declares an abstract class with no members.
 */
package org.telegram.ui.Wallet;

public abstract class WalletBase {
}
