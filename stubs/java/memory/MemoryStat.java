// Stand-in for the memory SDK's stat of one memory kind (skywalker memory events), as MemoryEvent
// holds it.
package memory;

public class MemoryStat {
}
