// The tpldb structs, as the programs that use them call them.
namespace java com.quadeno.zing.tpldb.thrift

struct TValue {
  1: bool B_,
  2: binary Bin_,
  3: i32 I_,
  4: string S_,
  5: string Sample_
}
