/*
 * Abstract base that records only a space type and serves as the location in locators and transfer
 * requests.
 */
package unnamed

import com.alibaba.taurus.disk.interfaze.model.SpaceType

abstract class SpaceLocation(val spaceType: SpaceType)
