namespace java com.quadeno.zing.jni.test

struct TValue {
  1: i32 id,
  2: string name,
  3: optional string desc,
  4: optional i32 birth,
  5: optional binary image
}
