// Replacement for the IM client SDK's cloud setting record (com.alibaba.wukong): the answer type of a setting saved to the server.
package com.alibaba.wukong.settings;

public class CloudSetting {
}
