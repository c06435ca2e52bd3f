// Replacement for the IM client SDK IDL model AttachmentNickModel (com.alibaba.wukong.idl).
package com.alibaba.wukong.idl.im.models;

public class AttachmentNickModel {
}
