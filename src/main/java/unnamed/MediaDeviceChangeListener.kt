package unnamed

/**
 * 设备改变监听
 */
interface MediaDeviceChangeListener {
    /**
     * 设备变动
     *
     * @param added  是否新增设备
     * @param device 变动设备
     */
    fun onDeviceChanged(added: Boolean, device: MediaDevice)

    /**
     * 设备新增
     *
     * @param device 新增设备
     */
    fun onDeviceAdded(device: MediaDevice)

    /**
     * 删除设备
     *
     * @param device 删除设备
     */
    fun onDeviceRemoved(device: MediaDevice)
}
