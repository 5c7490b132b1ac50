/*
 * Base of application, document, folder and session resources: identity, description, icons,
 * access methods and raw attributes, read as one value or all values per key.
 */
package com.pelvaro.wing.webpn;

import com.pelvaro.wing.Icon;
import com.pelvaro.wing.types.IconType;

/**
 * A published resource, read from its attribute map.
 */
public interface ResourceInfo extends Displayable {

    String getId();

    String getDescription();

    Icon getIcon();

    Icon[] getMultiImageIcon();

    IconType[] getMultiImageIconInfo();

    AccessMethod getDefaultAccessMethod();

    AccessMethod[] getAvailableAccessMethods();

    boolean isAccessMethodAvailable(AccessMethod accessMethod);

    boolean isEnabled();

    String getAttribute(String key);

    String[] getAttributeValues(String key);

    String getNameOfSource();

    String getStartMenuRoot();
}
