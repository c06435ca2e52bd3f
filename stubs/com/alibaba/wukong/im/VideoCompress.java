// Replacement for the IM client SDK (com.alibaba.wukong): the video compressor used before sending a video.
package com.alibaba.wukong.im;

public interface VideoCompress {
}
