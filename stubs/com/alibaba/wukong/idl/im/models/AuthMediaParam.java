// Replacement for the IM client SDK IDL model AuthMediaParam (com.alibaba.wukong.idl).
package com.alibaba.wukong.idl.im.models;

public class AuthMediaParam {
}
