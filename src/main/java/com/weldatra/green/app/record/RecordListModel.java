/*
 * Model delegate with no members, named in the record list screen's routing annotation.
 */
package com.weldatra.green.app.record;

import com.weldatra.mvp.model.IModelDelegate;

public class RecordListModel implements IModelDelegate {
}
