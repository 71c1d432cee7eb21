/*
 * A FileProvider subclass that declares no members, so it behaves exactly like FileProvider.
 */
package com.talromex.hb.provider;

import androidx.core.content.FileProvider;

public class UpdateVersionProvider extends FileProvider {
}
