/*
 * An empty Serializable type that declares no fields or methods, so its instances carry no data.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

public class TenancyTermModel implements Serializable {
}
