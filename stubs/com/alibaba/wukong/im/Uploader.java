// Replacement for the IM client SDK (com.alibaba.wukong): the media uploader used while sending.
package com.alibaba.wukong.im;

public interface Uploader {
}
