/*
 * Kafka partitioner that ignores the key and picks a uniformly random partition from 0 to the
 * partition count minus one.
 */
package com.quadeno.zing.lib;

import java.util.Random;

import kafka.producer.Partitioner;
import kafka.utils.VerifiableProperties;

public class SimplePartitioner implements Partitioner<byte[]> {
    public static Random rnd = new Random();
    
    public SimplePartitioner (VerifiableProperties props) { 	
    }
    public int partition(byte[] key, int a_numPartitions) {
        return rnd.nextInt(a_numPartitions);
        
    }
}
