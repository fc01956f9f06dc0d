namespace java com.quadeno.zing.bitmap.thrift

typedef binary TBinKey

enum MultiBool {
  MB_FALSE = 0,
  MB_TRUE = 1
}

typedef MultiBool TMBValue
