/*
 * Empty final class with no members or image data.
 */
package com.quadatia.andes.resource.general;

public final class GenImages {
}
